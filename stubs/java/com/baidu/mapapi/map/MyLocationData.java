// Stand-in for Baidu's map SDK (native renderer, not served): where the map shows the user.
package com.baidu.mapapi.map;

public class MyLocationData {

	final float direction;
	final double latitude;
	final double longitude;

	private MyLocationData(Builder builder) {
		direction = builder.direction;
		latitude = builder.latitude;
		longitude = builder.longitude;
	}

	/**
	 * Baidu's builder also sets accuracy and speed; this stub keeps only three values.
	 */
	public static class Builder {

		private float direction;
		private double latitude;
		private double longitude;

		public Builder direction(float direction) {
			this.direction = direction;
			return this;
		}

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
