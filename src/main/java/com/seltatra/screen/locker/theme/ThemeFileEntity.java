package com.seltatra.screen.locker.theme;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One asset file of the theme: its name and the asset folder it sits in. MainActivity hands a
 * list of these to CopyService inside an Intent.
 */
public class ThemeFileEntity implements Parcelable {

	private String fileName;

	private String parentFilePath;

	public ThemeFileEntity(String fileName, String parentFilePath) {
		this.fileName = fileName;
		this.parentFilePath = parentFilePath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getParentFilePath() {
		return parentFilePath;
	}

	@Override
	public String toString() {
		return "ThemeFileEntity [fileName=" + fileName + ", parentFilePath="
				+ parentFilePath + "]";
	}

	@Override
	public int describeContents() {
		// Nothing here writes a file descriptor, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match createFromParcel, since a Parcel stores no field names.
		dest.writeString(fileName);
		dest.writeString(parentFilePath);
	}

	public static final Parcelable.Creator<ThemeFileEntity> CREATOR = new Parcelable.Creator<ThemeFileEntity>() {

		@Override
		public ThemeFileEntity createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the first read gives fileName and the
			// second gives parentFilePath, matching writeToParcel.
			return new ThemeFileEntity(source.readString(), source.readString());
		}

		@Override
		public ThemeFileEntity[] newArray(int size) {
			return new ThemeFileEntity[size];
		}
	};
}
