package unnamed;

class VoicePlayThread extends Thread {

	final MessageViewHolder holder;

	VoicePlayThread(MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		// prepare blocks, so it runs here instead of the main thread. A paused player throws
		// IllegalStateException here and start resumes it; on any other failure nothing is played.
		try {
			holder.player.setDataSource(holder.contentUrl);
			holder.player.prepare();
		} catch (IllegalStateException ex) {
		} catch (Exception ex) {
			return;
		}
		holder.player.start();
		super.run();
	}
}
