/*
 * Declares the platform services the game can call: sign-in, leaderboard scores, store links, and
 * showing or hiding ads.
 */
package com.ralvirio.utility;

public interface IGoogleServices {

	public void start();
	
	public void signIn();

	public void signOut();

	public void moreGames();
	
	void rateGame();

	public void showScores();

	public void submitScore(long score);

	public boolean isSignedIn();

	public void showTopAd(boolean show);

	public void showBottomAd(boolean show);
	
}
