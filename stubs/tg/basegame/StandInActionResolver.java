/*
 * Stand-in for the ad, leaderboard and sign-in services behind ActionResolver, which are not part
 * of this project: each call is only logged (at debug level), and the player is never signed in.
 */
package tg.basegame;

import com.badlogic.gdx.Gdx;

public class StandInActionResolver implements ActionResolver {

	private void log(String call) {
		Gdx.app.debug("ActionResolver", call);
	}

	public void rateGame() { log("rateGame"); }

	public boolean isSignedIn() { log("isSignedIn"); return false; }

	public void getAchievementsGPGS() { log("getAchievementsGPGS"); }

	public void savescore() { log("savescore"); }

	public void signIn() { log("signIn"); }

	public void signOut() { log("signOut"); }

	public void submitScore(long score) { log("submitScore " + score); }

	public void unlockAchievementGPGS(String name) { log("unlockAchievementGPGS " + name); }

	public void showAllAdds() { log("showAllAdds"); }

	public void showBottomAdd() { log("showBottomAdd"); }

	public void showTopAdd() { log("showTopAdd"); }

	public void hideAllAdds() { log("hideAllAdds"); }

	public void fullpageadd() { log("fullpageadd"); }

	public void showScores() { log("showScores"); }
}
