/*
 * Weather reply holding one Weather entry, with a temperature and an icon, plus a nested City
 * holding the city name.
 */
package tsou.lib.bean;

/**
 * 天气
 */
public class WeatherJsonBean {

	private Weather weather0;
	private City city;

	public Weather getWeather0() {
		return weather0;
	}

	public City getCity() {
		return city;
	}

	public static class Weather {
		private String temperature;
		private String logo;

		public String getTemperature() {
			return temperature;
		}

		public String getLogo() {
			return logo;
		}
	}

	public static class City {
		private String city;

		public String getCity() {
			return city;
		}
	}
}
