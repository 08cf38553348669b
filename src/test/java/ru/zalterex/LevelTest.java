/*
 * Each test starts the game in a fresh home folder and waits for the main menu. It then opens a
 * level, either from the episode's own files or from a JSON string planted in the game, and
 * watches that RoundLevel through its public fields while keys, touches and taps arrive through
 * GameWindow. Conditions that take frames to come true are awaited with waitFor, while checks that
 * something does not happen use a fixed sleep. One test restarts the game on the same folder to
 * see the saved best time and stars on the level map.
 */
package ru.zalterex;

import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static java.awt.event.KeyEvent.VK_ESCAPE;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.zalterex.GameWindow.find;
import static ru.zalterex.GameWindow.starsEarned;
import static ru.zalterex.GameWindow.onEdt;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.art.MultyImage;
import ru.zalterex.game.Scene;
import ru.zalterex.game.art.BuyButton;
import ru.zalterex.game.art.Cloud;
import ru.zalterex.game.art.GroundBubble;
import ru.zalterex.game.art.GroundGrassRoundBlock;
import ru.zalterex.game.art.HelpControl;
import ru.zalterex.game.art.Number;
import ru.zalterex.game.art.ResumeButton;
import ru.zalterex.game.art.TimeMenu;
import ru.zalterex.game.art.WinMenu;
import ru.zalterex.game.art.WinPause;
import ru.zalterex.game.scene.MainMenu;
import ru.zalterex.game.scene.RoundLevel;
import ru.zalterex.game.scene.SelectLevel;

/** The desktop game's levels: playing, winning and pausing a level through the window, and the progress kept. */
public class LevelTest {
    /** A floor under the drop; the exit far off at the right. */
    private static final String FLOOR = "\"blocks\":[{\"x\":0.0,\"y\":60.0,\"a\":400.0,\"b\":30.0,\"angle\":0.0}],"
            + "\"exits\":[{\"x\":300.0,\"y\":0.0}],\"time2\":20,\"time3\":10";
    private GameWindow window;

    @Before
    public void start() throws Exception {
        window = GameWindow.start();
        window.waitScene(MainMenu.class);
    }

    @After
    public void close() throws Exception {
        window.close();
    }

    /** Opens level n of episode 1, or of the given levels when they are not null. */
    private RoundLevel open(int n, String levels) throws Exception {
        // Taken before the switch so that waitChange can tell when the render loop has put the new
        // level in.
        Scene old = window.scene();
        onEdt(() -> {
            FlowingDrop game = FlowingDrop.getInstance();
            game.setEpisode(1);
            if (levels != null) {
                // The private ejson field is overwritten after setEpisode(1), so this string is
                // the last level data set before the RoundLevel is built.
                Field ejson = FlowingDrop.class.getDeclaredField("ejson");
                ejson.setAccessible(true);
                ejson.set(game, JSONValue.parse(levels));
            }
            game.setScene(new RoundLevel(800, 480, n));
            return null;
        });
        return (RoundLevel) window.waitChange(old);
    }

    private static String level(int n, String body) {
        // For example, level(4, "\"a\":1") gives {"4":{"a":1}}.
        return "{\"" + n + "\":{" + body + "}}";
    }

    @Test
    public void arrowKeysAndTouchesTurnTheLandAndTheClockRuns() throws Exception {
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":0.0,\"y\":0.0}]," + FLOOR));
        window.key(KEY_PRESSED, VK_LEFT);
        // Left turns the land to positive rotation and Right to negative. Each key is held until
        // the rotation passes 10 either way, then released.
        window.waitFor("the land to turn left", () -> level.land.rotation > 10);
        window.key(KEY_RELEASED, VK_LEFT);
        window.key(KEY_PRESSED, VK_RIGHT);
        window.waitFor("the land to turn right", () -> level.land.rotation < -10);
        window.key(KEY_RELEASED, VK_RIGHT);
        TimeMenu clock = find(level.menu, TimeMenu.class);
        window.waitFor("the clock to run", () -> clock.getTimeSec() >= 1);
        // x 100 lies in the left half of the 800-wide window.
        window.mouse(java.awt.event.MouseEvent.MOUSE_PRESSED, 100, 240);
        window.waitFor("a touch on the left half to turn it left", () -> level.land.rotation > 0);
        window.mouse(java.awt.event.MouseEvent.MOUSE_RELEASED, 100, 240);
    }

    @Test
    public void aFreedPrisonerOpensTheExit() throws Exception {
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":0.0,\"y\":-40.0}],\"prisoners\":[{\"x\":0.0,\"y\":10.0}]," + FLOOR));
        GroundBubble exit = find(level.land, GroundBubble.class);
        MultyImage bubble = find(exit, MultyImage.class);
        // Read on the event thread. While a prisoner is inside, the exit bubble's tint stays below
        // full red.
        assertTrue("grey while a prisoner is shut", onEdt(() -> bubble.color.r < 1));
        // Freeing shows as no prisoners left and two drops: the player's and the freed one.
        window.waitFor("the prisoner to be freed", () -> level.land.pris == 0 && level.blob.size() == 2);
        window.waitFor("the exit to open", () -> bubble.color.r == 1);
    }

    @Test
    public void aBurntFreedDropFreesNoOtherPrisoner() throws Exception {
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":0.0,\"y\":-100.0}],\"prisoners\":[{\"x\":0.0,\"y\":-40.0},{\"x\":0.0,\"y\":80.0}],"
                + "\"dangers\":[{\"x\":0.0,\"y\":20.0,\"start\":0,\"zero\":0}],\"exits\":[{\"x\":300.0,\"y\":0.0}]"));
        // The drop falls past the first prisoner at y -40 onto the danger at y 20, above the
        // second prisoner at y 80.
        window.waitFor("the first prisoner to be freed", () -> level.land.pris == 1);
        // Waits for the burn to restart the level. The old level object keeps its count, which
        // must not have dropped to 0.
        window.waitChange(level);
        assertEquals("the second prisoner stays shut", 1, level.land.pris);
    }

    @Test
    public void wholeNumbersInALevelLoadAndASmallRoundCoversItsCircle() throws Exception {
        // Integers rather than decimals, which the JSON parser reads as whole numbers, must load
        // too.
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":0,\"y\":0}],\"rounds\":[{\"x\":0,\"y\":60,\"r\":8}],\"exits\":[{\"x\":300,\"y\":0}]"));
        Image round = find(find(level.land, GroundGrassRoundBlock.class), Image.class);
        // A round of radius 8 needs an image at least 16 wide, its diameter.
        assertTrue(round.width + " wide", round.width >= 16);
    }

    @Test
    public void theExitTakesNoDropWhilePrisonersRemain() throws Exception {
        // The drop starts on the exit with the floor moved under it, while the only prisoner sits
        // at x -150.
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":300.0,\"y\":0.0}],\"prisoners\":[{\"x\":-150.0,\"y\":0.0}],"
                + FLOOR.replace("\"x\":0.0,\"y\":60.0", "\"x\":300.0,\"y\":60.0")));
        // A wait of fixed length, because the test checks that nothing happens: the drop is not
        // taken and no win panel appears.
        Thread.sleep(1000);
        assertEquals(1, (int) onEdt(() -> level.blob.size()));
        assertNull(find(level.menu, WinMenu.class));
    }

    @Test
    public void aBurntDropRestartsTheLevel() throws Exception {
        RoundLevel level = open(4, level(4, "\"blobs\":[{\"x\":0.0,\"y\":0.0}],\"dangers\":[{\"x\":0.0,\"y\":28.0,\"start\":0,\"zero\":0}]," + FLOOR));
        window.waitFor("the drop to burn", () -> level.fail > 0);
        // After the burn the next scene is a fresh RoundLevel, not a menu.
        assertTrue(window.waitChange(level) instanceof RoundLevel);
    }

    @Test
    public void aDropRollingTooFarOutBurns() throws Exception {
        // There are no blocks, so the drop falls until it burns.
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":0.0,\"y\":0.0}],\"exits\":[{\"x\":200.0,\"y\":0.0}]"));
        window.waitFor("the falling drop to burn", () -> level.fail > 0);
    }

    @Test
    public void helpShowsOnEarlyLevelsAfterTheLandStaysStill() throws Exception {
        RoundLevel level = open(1, level(1, "\"blobs\":[{\"x\":0.0,\"y\":0.0}]," + FLOOR));
        window.waitFor("the help", () -> find(level.stage.getRoot(), HelpControl.class) != null);
        window.key(KEY_PRESSED, VK_RIGHT);
        window.waitFor("the help to go", () -> find(level.stage.getRoot(), HelpControl.class) == null);
        window.key(KEY_RELEASED, VK_RIGHT);
        RoundLevel fourth = open(4, level(4, "\"blobs\":[{\"x\":0.0,\"y\":0.0}]," + FLOOR));
        // Level 4 gets no help even after four seconds on the clock with no key held.
        window.waitFor("the land to stay still a while", () -> find(fourth.menu, TimeMenu.class).getTimeSec() >= 4);
        assertNull(find(fourth.stage.getRoot(), HelpControl.class));
    }

    /** Level 1 of episode 1 won with the Right key alone; the best time is kept for the next start. */
    @Test
    public void holdingRightWinsLevelOneAndSavesTheBestTime() throws Exception {
        // Passing null keeps the episode's own level 1, so this plays the shipped layout.
        RoundLevel level = open(1, null);
        window.key(KEY_PRESSED, VK_RIGHT);
        window.waitFor("the win panel", () -> find(level.menu, WinMenu.class) != null);
        window.key(KEY_RELEASED, VK_RIGHT);
        // Gives 0 when the TimeMenu is gone and -1 while it remains, read on the event thread.
        int time = onEdt(() -> find(level.menu, TimeMenu.class) == null ? 0 : -1);
        assertEquals("the clock leaves for the panel", 0, time);
        JSONObject saved = (JSONObject) JSONValue.parse(Files.readString(new File(window.home, "episode_settings_1.json").toPath()));
        // The saved best time is positive, and a 0 for level 2 marks it as reached but not yet
        // finished.
        assertTrue(saved.toString(), (Long) saved.get("1") > 0);
        assertEquals("level 2 opened", 0L, saved.get("2"));
        // The win panel's button at (520, 420) leads on to another level.
        window.tap(520, 420);
        assertTrue(window.waitChange(level) instanceof RoundLevel);

        window.close();
        // window.home is read before the field is replaced.
        window = new GameWindow(window.home);
        window.waitScene(MainMenu.class);
        // Taps Start, then episode 1 at (200, 230), to reach the level map.
        window.tap(400, 240);
        window.tap(200, 230);
        SelectLevel map = window.waitScene(SelectLevel.class);
        // Actor 1 of the map's root is level 1's cloud and actor 2 is level 2's.
        Cloud first = (Cloud) map.stage.getRoot().getActors().get(1);
        assertTrue(starsEarned(first) > 0);
        assertNotNull("level 2 shows its number", find((Cloud) map.stage.getRoot().getActors().get(2), Number.class));
    }

    @Test
    public void winPanelButtonsRepeatAndLeave() throws Exception {
        RoundLevel level = open(1, null);
        onEdt(() -> {
            // The panel is raised directly on the event thread instead of by winning.
            level.showWinMenu();
            return null;
        });
        // (400, 420) repeats the level, and (280, 420) below leaves for the level map.
        window.tap(400, 420);
        RoundLevel again = (RoundLevel) window.waitChange(level);
        onEdt(() -> {
            again.showWinMenu();
            return null;
        });
        window.tap(280, 420);
        window.waitScene(SelectLevel.class);
    }

    @Test
    public void theLastLevelOfEpisodeOneOffersBuyWithoutTheFullVersion() throws Exception {
        open(1, null);
        // The panels are only constructed and searched, never added to a scene.
        assertNotNull(onEdt(() -> find(new WinMenu(1, 15, 30, 30, 1, 1), BuyButton.class)));
        assertNotNull(onEdt(() -> find(new WinMenu(2, 15, 30, 30, 1, 1), ResumeButton.class)));
    }

    @Test
    public void escapePausesAndThePausePanelResumesRepeatsAndLeaves() throws Exception {
        RoundLevel level = open(1, null);
        window.press(VK_ESCAPE);
        // Checked right after the key with no wait, so pausing must happen within the key's
        // dispatch.
        assertNotNull(find(level.menu, WinPause.class));
        assertFalse(level.isNotPause);
        // (520, 350) resumes, (400, 350) repeats and (280, 350) leaves for the level map.
        window.tap(520, 350);
        assertNull(find(level.menu, WinPause.class));
        assertTrue(level.isNotPause);
        window.key(KEY_PRESSED, VK_LEFT);
        // Turning again shows that the resumed level takes input.
        window.waitFor("the land to turn again", () -> level.land.rotation > 5);
        window.key(KEY_RELEASED, VK_LEFT);

        window.press(VK_ESCAPE);
        window.tap(400, 350);
        assertTrue(window.waitChange(level) instanceof RoundLevel);
        window.press(VK_ESCAPE);
        window.tap(280, 350);
        window.waitScene(SelectLevel.class);
    }
}
