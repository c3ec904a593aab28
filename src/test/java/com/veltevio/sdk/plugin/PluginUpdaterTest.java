/*
 * Robolectric tests of how PluginUpdater.resolvePluginPath picks a plug-in file. Each test writes
 * valid zips, each holding a config entry that names its version, or broken plain-text files, and
 * records them with the save methods. It then calls resolvePluginPath and checks the returned
 * path, the PrefUtil values, PluginChecker's records and which files were deleted. The tests
 * expect a valid new version to win, then the current one or its backup, then the last one, and
 * finally the packaged plug-in as 1.0.0.
 */
package com.veltevio.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltevio.sdkf.check.PluginChecker;
import com.veltevio.sdkf.config.PathConfig;
import com.veltevio.sdkf.constant.PluginConstants;
import com.veltevio.sdkf.util.PrefUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginUpdaterTest {
    private final PluginUpdater updater = new PluginUpdater();

    @Before
    public void init() {
        // PathConfig must be set up with Robolectric's application before any plug-in path is
        // built.
        PathConfig.init(RuntimeEnvironment.getApplication());
    }

    /** A plug-in file of that version at its own path. */
    private static String plugin(String version) throws IOException {
        String path = PluginUpdater.buildPluginPath(version);
        // For "1.2.0" the zip has one entry, named by PluginConstants.configFileName, holding
        // {"version":"1.2.0"}; closing the stream finishes the zip so it can be read back.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(path))) {
            zip.putNextEntry(new ZipEntry(PluginConstants.configFileName));
            zip.write(("{\"version\":\"" + version + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        return path;
    }

    /**
     * The file exists but is not a zip, so it fails as a plug-in; returning path lets the call sit
     * inside a save.
     */
    private static String broken(String path) throws IOException {
        Files.write(new File(path).toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        return path;
    }

    @Test
    public void validNewVersionIsPromoted() throws IOException {
        String last = plugin("1.0.0");
        PluginUpdater.saveLastPlugin("1.0.0", last);
        PluginUpdater.saveCurrentPlugin("1.1.0", plugin("1.1.0"));
        PluginUpdater.saveNewPlugin("1.2.0", plugin("1.2.0"));
        // The valid new file wins: current moves to last, the new record is cleared and the old
        // last file is deleted.
        assertEquals(PluginUpdater.buildPluginPath("1.2.0"), updater.resolvePluginPath());
        assertEquals("1.2.0", PrefUtil.get("PLUGIN_INFO_CUR_VERSION"));
        assertEquals(PluginUpdater.buildPluginPath("1.1.0"), PrefUtil.get("PLUGIN_INFO_LAST_PATH"));
        assertFalse(PluginChecker.isNewInfoValid());
        assertFalse(new File(last).exists());
    }

    @Test
    public void validCurrentVersionIsKept() throws IOException {
        PluginUpdater.saveCurrentPlugin("1.1.0", plugin("1.1.0"));
        // Only the new file is broken, so current is kept and the new version stays recorded.
        PluginUpdater.saveNewPlugin("1.2.0", broken(PluginUpdater.buildPluginPath("1.2.0")));
        assertEquals(PluginUpdater.buildPluginPath("1.1.0"), updater.resolvePluginPath());
        assertEquals("1.2.0", PrefUtil.get("PLUGIN_INFO_NEW_VERSION"));
    }

    @Test
    public void invalidCurrentVersionIsRestoredFromItsBackup() throws IOException {
        String current = plugin("1.1.0");
        // The backup is copied from the valid file before broken overwrites it.
        Files.copy(new File(current).toPath(), new File(PluginUpdater.buildBackupDirPath("1.1.0")).toPath());
        PluginUpdater.saveCurrentPlugin("1.1.0", broken(current));
        assertEquals(current, updater.resolvePluginPath());
        assertTrue(PluginChecker.isPluginValid(current));
    }

    @Test
    public void lastVersionIsPromotedWhenThereIsNoBackup() throws IOException {
        // With no backup, the valid last version is promoted and the broken current file is
        // deleted.
        PluginUpdater.saveCurrentPlugin("1.1.0", broken(PluginUpdater.buildPluginPath("1.1.0")));
        PluginUpdater.saveLastPlugin("1.0.0", plugin("1.0.0"));
        assertEquals(PluginUpdater.buildPluginPath("1.0.0"), updater.resolvePluginPath());
        assertEquals("1.0.0", PrefUtil.get("PLUGIN_INFO_CUR_VERSION"));
        assertFalse(PluginChecker.isLastInfoValid());
        assertFalse(new File(PluginUpdater.buildPluginPath("1.1.0")).exists());
    }

    @Test
    public void backupFailingTheCheckIsDeletedAndTheLastVersionTried() throws IOException {
        String backup = broken(PluginUpdater.buildBackupDirPath("1.1.0"));
        // No file is written at the current path and the backup is broken; both should be gone
        // once last is chosen.
        PluginUpdater.saveCurrentPlugin("1.1.0", PluginUpdater.buildPluginPath("1.1.0"));
        PluginUpdater.saveLastPlugin("1.0.0", plugin("1.0.0"));
        assertEquals(PluginUpdater.buildPluginPath("1.0.0"), updater.resolvePluginPath());
        assertFalse(new File(backup).exists());
        assertFalse(new File(PluginUpdater.buildPluginPath("1.1.0")).exists());
    }

    @Test
    public void packagedPluginIsUnpackedWhenNothingElseIsValid() {
        // With nothing recorded, the packaged plug-in is expected at the 1.0.0 path.
        String path = updater.resolvePluginPath();
        assertEquals(PluginUpdater.buildPluginPath("1.0.0"), path);
        assertEquals("1.0.0", PrefUtil.get("PLUGIN_INFO_CUR_VERSION"));
        assertTrue(PluginChecker.isPluginValid(path));
    }
}
