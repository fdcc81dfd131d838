/*
 * Request operations that return Observables; ApiClient implements the get methods as GET and
 * sends the post methods' param as the body.
 */
package app.network;
import rx.Observable;


public interface RequestApi<T> {

    Observable<T> getJson(String url, String accessToken);

    Observable<T> postJson(String url, String accessToken, String param);

    Observable<T> getString(String url, String accessToken);

    Observable<T> postString(String url, String accessToken, String param);
}
