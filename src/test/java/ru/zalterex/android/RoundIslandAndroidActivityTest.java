/*
 * Starts the Android activity under Robolectric on an 800 by 480 landscape screen and drives the
 * game through touch and back-key events on its view. After each event it runs the main looper
 * briefly so the game and billing code handle it. Purchases are observed through the log lines the
 * billing code writes, and a market reply is delivered by calling ResponseHandler directly.
 * Progress and the full-version record are checked through LevelUtil and the activity's private
 * saves folder.
 */
package ru.zalterex.android;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import ru.zalterex.FlowingDrop;
import ru.zalterex.android.util.Consts;
import ru.zalterex.android.util.ResponseHandler;
import ru.zalterex.game.Scene;
import ru.zalterex.game.art.ExitDialog;
import ru.zalterex.game.art.UnlockButton;
import ru.zalterex.game.art.WinPause;
import ru.zalterex.game.scene.EpisodeMenu;
import ru.zalterex.game.scene.MainMenu;
import ru.zalterex.game.scene.RoundLevel;
import ru.zalterex.game.scene.SelectLevel;
import ru.zalterex.util.LevelUtil;

/** The Android start of the game, driven through the activity's touches and keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class RoundIslandAndroidActivityTest {
    /**
     * The product id that purchase requests name and that the reply in purchased carries.
     */
    private static final String PRODUCT = "rotatetowin_buy_new_levels";

    private ActivityController<RoundIslandAndroidActivity> controller;
    private RoundIslandAndroidActivity activity;

    @Before
    public void startActivity() {
        // setup runs the activity through create, start and resume, so each test begins on the
        // main menu.
        controller = Robolectric.buildActivity(RoundIslandAndroidActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startsOnTheMainMenuAndAsksForBillingWhileStarted() throws Exception {
        ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        assertEquals("ru.zalterex.android", activity.getPackageName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, info.screenOrientation);
        assertNull(activity.getActionBar());
        assertTrue(scene() instanceof MainMenu);
        // Billing support is queried once on start and answered no.
        assertEquals(List.of("supported: no"), log("onBillingSupported"));

        // A purchase arriving after stop is neither logged nor recorded.
        controller.pause().stop();
        purchased();
        assertEquals(List.of(), log("onPurchaseStateChange"));
        assertFalse(LevelUtil.isFullVersion());
    }

    @Test
    public void progressIsKeptInThePrivateSavesFolder() throws Exception {
        LevelUtil.saveUserFile("episode_settings_1.json", "{\"1\":12}");
        File saved = new File(activity.getDir("saves", 0), "episode_settings_1.json");
        // The file is stored under the activity's saves directory and read back unchanged.
        assertEquals("{\"1\":12}", new String(Files.readAllBytes(saved.toPath()), UTF_8));
        assertEquals("{\"1\":12}", LevelUtil.loadUserFile("episode_settings_1.json"));
    }

    @Test
    public void unlockAndEpisodeTwoAskToBuyUntilAPurchaseArrivesAndTheCornerClearsIt() {
        tap(400, 380); // Unlock
        // The first tap sends one purchase request. The logged response is ELSE, and nothing is
        // unlocked.
        assertEquals(1, purchaseRequests());
        assertEquals(List.of("ELSE"), log("onRequestPurchaseResponse"));
        assertFalse(LevelUtil.isFullVersion());

        tap(400, 240); // Start
        tap(500, 230); // episode 2
        assertTrue(scene() instanceof EpisodeMenu);
        // Episode 2 stays locked: the scene is still the episode menu, and a second request goes
        // out.
        assertEquals(2, purchaseRequests());

        purchased();
        assertTrue(LevelUtil.isFullVersion());
        // The purchase persists as version.json in the saves folder.
        assertTrue(new File(activity.getDir("saves", 0), "version.json").exists());
        tap(500, 230);
        assertTrue(scene() instanceof SelectLevel);
        back();
        back();
        assertTrue(scene() instanceof MainMenu);
        // Once the full version is held, the main menu drops its Unlock button.
        assertFalse(has(scene().stage.getRoot(), UnlockButton.class));

        tap(50, 50); // the top left corner clears the full version
        assertFalse(LevelUtil.isFullVersion());
    }

    @Test
    public void buyOnTheWinPanelOfTheLastFreeLevelAsksToBuy() {
        // Marks level 15 as reached so that its cloud opens.
        LevelUtil.saveUserFile("episode_settings_1.json", "{\"15\":0}");
        tap(400, 240); // Start
        tap(200, 230); // episode 1
        tap(700, 360); // level 15
        ((RoundLevel) scene()).showWinMenu();
        tap(520, 420); // Buy
        assertEquals(1, purchaseRequests());
        assertFalse(LevelUtil.isFullVersion());
    }

    @Test
    public void shareSendsTheMarketLinkOnRelease() {
        tap(760, 440);
        // The share intent goes out on release, which the tap's up event provides.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("https://market.android.com/details?id=ru.zalterex.android",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensTheExitDialogAndPausesALevel() {
        back();
        assertTrue(has(scene().stage.getRoot(), ExitDialog.class));
        // On the main menu, back opens the dialog instead of finishing the activity.
        assertFalse(activity.isFinishing());

        tap(500, 350); // No
        tap(400, 240); // Start
        tap(200, 230); // episode 1
        tap(100, 120); // level 1
        RoundLevel level = (RoundLevel) scene();
        back();
        // In a level, back pauses it instead.
        assertTrue(has(level.menu, WinPause.class));
    }

    private static Scene scene() {
        return FlowingDrop.getInstance().getScene();
    }

    private static boolean has(Group group, Class<?> type) {
        // Only direct children are checked.
        return group.getActors().stream().anyMatch(type::isInstance);
    }

    private static List<String> log(String tag) {
        // Returns the messages of every log call with that tag, in order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long purchaseRequests() {
        // Counted by prefix, since each request line starts with the product id.
        return log("BillingService").stream().filter(msg -> msg.startsWith("requestPurchase " + PRODUCT)).count();
    }

    /** The market's part, played by the test: the product is now paid for. */
    private void purchased() {
        // Reports the product as purchased, then runs frames so the game sees the change.
        ResponseHandler.purchaseResponse(activity, Consts.PurchaseState.PURCHASED, PRODUCT, 0L, null);
        frames();
    }

    /** A finger down and up at window pixels (x, y), y down, on the game's view. */
    private void tap(int x, int y) {
        // The game's view is the first child of the content frame, and events go to it rather than
        // to the activity.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one time stamp and carry no modifier state. Each is recycled once
            // dispatched.
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        frames();
    }

    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames();
    }

    /** Runs a few frames of the game, and whatever the billing stand-in posted. */
    private static void frames() {
        // Advances the main looper's clock by 50 ms, running whatever was posted in that span,
        // including the game's frames and the billing replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
