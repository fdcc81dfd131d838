/*
 * One city's forecast: the city name and its list of WeatherDay entries. WeatherStatus holds a
 * list of these.
 */
package app.weather.model;

import java.util.List;

public class WeatherResults {

    private String currentCity;
    private List<WeatherDay> weatherData;

    public String getCurrentCity() {
        return currentCity;
    }

    public List<WeatherDay> getWeatherData() {
        return weatherData;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setWeatherData(List<WeatherDay> weatherData) {
        this.weatherData = weatherData;
    }

    /**
     * Prints the list through its own toString, which calls WeatherDay.toString for each day.
     */
    @Override
    public String toString() {
        return "Results [currentCity=" + currentCity + ", weather_data="
                + weatherData + "]";
    }

}
