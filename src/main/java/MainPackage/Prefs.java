package MainPackage;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Stored settings: each key is a record store whose first record holds the value.
 */
public final class Prefs {
	/** The stored value, or the empty string when nothing is stored. */
	public static String get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = store.getNumRecords() == 0 ? null : store.getRecord(1);
			store.closeRecordStore();
			return data == null ? "" : new String(data);
		} catch (RecordStoreException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void put(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
