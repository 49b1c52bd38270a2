package unnamed;

class VoicePlayThread extends Thread {

	final MessageViewHolder holder;

	VoicePlayThread(MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// prepare blocks, so it runs here instead of the main thread. Failures are ignored.
		try {
			holder.player.setDataSource(holder.contentUrl);
			holder.player.prepare();
		} catch (Exception ex) {

		}
		holder.player.start();
		super.run();
	}
}
