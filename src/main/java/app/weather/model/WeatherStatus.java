/*
 * Top-level forecast result: date, error and status strings plus a list of WeatherResults, each
 * holding a city and its days. Together they form a three-level tree of plain getters and setters.
 */
package app.weather.model;

import java.util.List;

public class WeatherStatus {
    private String date;
    private String error;
    private String status;
    private List<WeatherResults> results;

    public String getDate() {
        return date;
    }

    public String getError() {
        return error;
    }

    public List<WeatherResults> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResults(List<WeatherResults> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Printing cascades through WeatherResults and WeatherDay, so the whole tree appears in one
     * string.
     */
    @Override
    public String toString() {
        return "Status [error=" + error + ", status=" + status + ", date="
                + date + ", results=" + results + "]";
    }
}
