/*
 * The settings kept in the record store: the trial's play count and activation, how often the
 * splash has shown and whether it shows. They are read when the MIDlet starts and written by
 * save(). The record-store helpers here also keep the top-score list.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

final class Settings {
	static final String SETTINGS = "settings";
	static final String SCORES = "scores";
	/**
	 * Events started from the event list; a trial copy stops at 7.
	 */
	int playCount;
	/**
	 * 0 for a trial copy.
	 */
	int activated;
	int splashCount;
	/**
	 * 1 shows the splash screens (8888 and 88888), 0 skips them.
	 */
	int showSplash = 1;
	Image splashImage;

	/**
	 * Reads the stored settings, if any, and the splash image. A fresh install keeps the values
	 * above.
	 */
	Settings() {
		try {
			DataInputStream in = open(SETTINGS);
			if (in != null) {
				this.playCount = in.readInt();
				this.activated = in.readInt();
				this.splashCount = in.readInt();
				this.showSplash = in.readInt();
			}
			this.splashImage = Image.createImage("/splash.png");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(this.playCount);
			out.writeInt(this.activated);
			out.writeInt(this.splashCount);
			out.writeInt(this.showSplash);
			write(SETTINGS, bytes.toByteArray());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * The first record of the named store, or null when the store does not exist yet.
	 */
	static DataInputStream open(String name) throws Exception {
		RecordStore store;
		try {
			store = RecordStore.openRecordStore(name, false);
		} catch (RecordStoreNotFoundException notFound) {
			return null;
		}
		try {
			return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		} finally {
			store.closeRecordStore();
		}
	}

	/**
	 * Makes data the first record of the named store.
	 */
	static void write(String name, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
		} finally {
			store.closeRecordStore();
		}
	}
}
