package app.http.intercept;

import p.w;

public abstract class BaseInterceptor implements w {
}
