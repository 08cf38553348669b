/*
 * Each test starts the game itself, most in a fresh temporary home and one in a folder already
 * holding saved progress. It then taps fixed window points from the main menu and checks the scene
 * that follows, the actors of its stage, the lines the game prints, or the files it writes.
 * GameWindow carries the events onto the canvas, and @After closes the window each test started.
 */
package ru.zalterex;

import static java.awt.event.KeyEvent.VK_ESCAPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.zalterex.GameWindow.find;
import static ru.zalterex.GameWindow.starsEarned;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.game.art.Cloud;
import ru.zalterex.game.art.ExitDialog;
import ru.zalterex.game.art.FriendsButton;
import ru.zalterex.game.art.Number;
import ru.zalterex.game.art.Sky;
import ru.zalterex.game.art.StartButton;
import ru.zalterex.game.art.UnlockButton;
import ru.zalterex.game.scene.EpisodeMenu;
import ru.zalterex.game.scene.MainMenu;
import ru.zalterex.game.scene.RoundLevel;
import ru.zalterex.game.scene.SelectLevel;
import ru.zalterex.util.LevelUtil;

/** The desktop game's start and menus, with saved progress on the level map, driven through its window. */
public class MenuTest {
    private GameWindow window;

    @After
    public void close() throws Exception {
        window.close();
    }

    private EpisodeMenu openEpisodeMenu() throws Exception {
        window.waitScene(MainMenu.class);
        // (400, 240) is the Start button on the main menu.
        window.tap(400, 240);
        return window.waitScene(EpisodeMenu.class);
    }

    @Test
    public void startShowsTheMainMenuAndPlaysMenuMusic() throws Exception {
        window = GameWindow.start();
        MainMenu menu = window.waitScene(MainMenu.class);
        Group root = menu.stage.getRoot();
        assertNotNull(find(root, Sky.class));
        assertNotNull(find(root, StartButton.class));
        assertNotNull(find(root, FriendsButton.class));
        assertNotNull(find(root, UnlockButton.class));
        // menuMusic is private, so it is read by reflection.
        Field music = FlowingDrop.class.getDeclaredField("menuMusic");
        music.setAccessible(true);
        assertTrue(((Music) music.get(FlowingDrop.getInstance())).isPlaying());
        // Waits for a painted frame, since until then the pixel reads as opaque black.
        window.waitFor("a frame drawn", () -> window.screenshot().getRGB(400, 100) != 0xff000000);
        BufferedImage shot = window.screenshot();
        // (400, 100) shows only sky and (400, 240) shows the Start button, so the two pixels must
        // differ.
        assertNotEquals("the Start button is drawn on the sky", shot.getRGB(400, 100), shot.getRGB(400, 240));
    }

    @Test
    public void startLeadsToTheEpisodeMenu() throws Exception {
        window = GameWindow.start();
        openEpisodeMenu();
    }

    @Test
    public void unlockAndShareAreLoggedOnTheDesktop() throws Exception {
        window = GameWindow.start();
        window.waitScene(MainMenu.class);
        // Drains what the start printed, so the check sees only lines from the two taps.
        GameWindow.takeLog();
        // (400, 380) presses Unlock and (760, 440) presses Share. On the desktop each only prints
        // a line.
        window.tap(400, 380);
        window.tap(760, 440);
        String log = GameWindow.takeLog();
        assertTrue(log, log.contains("buy: pressed"));
        assertTrue(log, log.contains("shareWithFriends: share"));
        assertTrue(window.scene() instanceof MainMenu);
    }

    @Test
    public void escapeOpensTheExitDialogWhereNoClosesAndYesQuits() throws Exception {
        window = GameWindow.start();
        MainMenu menu = window.waitScene(MainMenu.class);
        window.press(VK_ESCAPE);
        assertNotNull(find(menu.stage.getRoot(), ExitDialog.class));
        // (500, 350) is No and (300, 350) is Yes.
        window.tap(500, 350);
        assertNull(find(menu.stage.getRoot(), ExitDialog.class));
        window.press(VK_ESCAPE);
        window.tap(300, 350);
        // After Yes the game has closed its window, so the @After close finds nothing to exit.
        assertFalse(window.frame.isDisplayable());
    }

    /** Only a purchase records the full version (see the Android tests); here the cleared record is written. */
    @Test
    public void aTapInTheTopLeftCornerClearsTheFullVersion() throws Exception {
        window = GameWindow.start();
        window.waitScene(MainMenu.class);
        window.tap(50, 50);
        // The record is left empty, and isFullVersion then reads false.
        assertEquals("", Files.readString(new File(window.home, "version.json").toPath()));
        assertFalse(GameWindow.onEdt(LevelUtil::isFullVersion));
    }

    @Test
    public void theEpisodeStripGlidesAndSpringsBack() throws Exception {
        window = GameWindow.start();
        EpisodeMenu menu = openEpisodeMenu();
        // Actor 1 of the root is the sliding strip, and its x is watched after each drag ends.
        Group panel = (Group) menu.stage.getRoot().getActors().get(1);
        // After a 300-pixel leftward drag from x 700, the strip must keep gliding on its own past
        // -500.
        window.drag(700, 420, -300);
        window.waitFor("the strip to glide on", () -> panel.x < -500);
        // Dragging another 500 left takes it past its left limit, and it must come back above
        // -700.
        window.drag(600, 420, -500);
        window.waitFor("the strip to spring back from its left limit", () -> panel.x > -700);
        // A 700-wide drag to the right carries it past +500, after which it must spring back under
        // 500.
        window.drag(20, 420, 700);
        window.waitFor("the strip to glide past its right limit", () -> panel.x > 500);
        window.waitFor("the strip to spring back from its right limit", () -> panel.x < 500);
    }

    @Test
    public void laterEpisodesAskForThePurchaseAndEscapeGoesBack() throws Exception {
        window = GameWindow.start();
        openEpisodeMenu();
        GameWindow.takeLog();
        // (500, 230) is episode 2, which asks for the purchase instead of opening.
        window.tap(500, 230);
        assertTrue(GameWindow.takeLog().contains("buy: pressed"));
        window.press(VK_ESCAPE);
        window.waitScene(MainMenu.class);
    }

    /** The level map on saved progress: level 1 done in 1 s, level 2 reached, the rest not. */
    @Test
    public void theLevelMapShowsSavedProgressAndOpensReachedLevels() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        // Written before the game starts, so the game loads this progress: level 1 finished in 1 s
        // and level 2 reached.
        Files.writeString(new File(home, "episode_settings_1.json").toPath(), "{\"1\":1,\"2\":0}");
        window = new GameWindow(home);
        openEpisodeMenu();
        window.tap(200, 230);
        SelectLevel map = window.waitScene(SelectLevel.class);
        Group root = map.stage.getRoot();
        // The root holds 16 actors, and actors 1 and 3 are the clouds of levels 1 and 3.
        assertEquals(16, root.getActors().size());
        Cloud first = (Cloud) root.getActors().get(1);
        Cloud third = (Cloud) root.getActors().get(3);
        assertEquals("three stars earned", 3, starsEarned(first));
        assertNotNull(find(first, Number.class));
        assertNull("a castle instead of the number", find(third, Number.class));
        // (400, 120) is a level not yet reached. The Escape that follows still finds the map,
        // which shows the tap opened nothing.
        window.tap(400, 120);
        window.press(VK_ESCAPE);
        window.waitScene(EpisodeMenu.class);
        window.tap(200, 230);
        window.waitScene(SelectLevel.class);
        // A reached level opens as a RoundLevel.
        window.tap(250, 120);
        window.waitScene(RoundLevel.class);
    }
}
