package unnamed;

/**
 * Told which tab of the event time screen to show: 1 to 3 the time rows in their three modes, 4
 * the repeat types, 5 the weekday picker.
 */
public interface OnTimeTabChangeListener {
	void onTimeTabChanged(int tab);
}
