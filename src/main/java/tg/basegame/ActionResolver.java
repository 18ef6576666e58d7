/*
 * Declares the platform actions the game can request. These cover rating, sign-in and sign-out,
 * scores and achievements, and showing or hiding banner and full-page ads.
 */
package tg.basegame;

public interface ActionResolver {
	
	public void rateGame();
	
	public boolean isSignedIn();
	
	public void getAchievementsGPGS();
	
	public void savescore();
	
	public void signIn();
	
	public void signOut();

	public void submitScore(long score);
	public void unlockAchievementGPGS(String name);
	public void  showAllAdds();
	public void  showBottomAdd();
	public void showTopAdd();
	public void hideAllAdds();
	public void fullpageadd();
	public void showScores();
	
	
}
