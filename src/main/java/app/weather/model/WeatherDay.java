/*
 * Plain data holder for one day of a forecast: date, day and night picture URLs, weather, wind and
 * temperature, all kept as strings. WeatherResults holds a list of these, and toString prints
 * every field on one line.
 */
package app.weather.model;

public class WeatherDay {

    /**
     * Values are stored as given, with no parsing or formatting.
     */
    private String date;
    private String dayPictureUrl;
    private String nightPictureUrl;
    private String weather;
    private String wind;
    private String temperature;

    public String getDate() {
        return date;
    }

    public String getDayPictureUrl() {
        return dayPictureUrl;
    }

    public String getNightPictureUrl() {
        return nightPictureUrl;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }

    public String getWind() {
        return wind;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayPictureUrl(String dayPictureUrl) {
        this.dayPictureUrl = dayPictureUrl;
    }

    public void setNightPictureUrl(String nightPictureUrl) {
        this.nightPictureUrl = nightPictureUrl;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    /**
     * Called by the list's toString in WeatherResults, so each day appears inside its city's
     * printout.
     */
    @Override
    public String toString() {
        return "Weather [date=" + date + ", dayPictureUrl=" + dayPictureUrl
                + ", nightPictureUrl=" + nightPictureUrl + ", weather="
                + weather + ", wind=" + wind + ", temperature=" + temperature
                + "]";
    }


}
