/*
 * Chooses the plugin file to load, using three version/path slots in preferences: new, current and
 * last. resolvePluginPath promotes a valid downloaded new plugin to current and shifts the old
 * current to last. Otherwise it keeps a valid current plugin, or falls back in turn to the SD card
 * backup, the last version, and the copy bundled in assets. Every validity decision comes from
 * PluginChecker. The static helpers write slot pairs and derive file paths from version strings.
 */
package com.veltevio.sdk.plugin;

import com.veltevio.sdkf.check.PluginChecker;
import com.veltevio.sdkf.config.PathConfig;
import com.veltevio.sdkf.constant.PluginConstants;
import com.veltevio.sdkf.transform.FileDecoder;
import com.veltevio.sdkf.transform.FileRenamer;
import com.veltevio.sdkf.util.AssetUtil;
import com.veltevio.sdkf.util.FileUtil;
import com.veltevio.sdkf.util.LogUtil;
import com.veltevio.sdkf.util.MessageUtil;
import com.veltevio.sdkf.util.PrefUtil;
import com.veltevio.sdkf.util.ZipUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 检查插件升级情况。
 */
public class PluginUpdater {


    public PluginUpdater() {
    }

    public String resolvePluginPath() {
        String path = null;

        LogUtil.log("GPSDK_PLUGIN_Update", "检测是否更新了APK" + PluginChecker.isNewInfoValid() + ", " + PluginChecker.isPluginValid(PrefUtil.get("PLUGIN_INFO_NEW_PATH")));
        // Promotion needs both valid new-slot info and a valid plugin file at the new path.
        if (PluginChecker.isNewInfoValid() && PluginChecker.isPluginValid(PrefUtil.get("PLUGIN_INFO_NEW_PATH"))) {
            //更新的版本已经下载完成
            //使用最新的版本，并且将当前版本置放到上次版本，删除上次版本
            LogUtil.log("GPSDK_PLUGIN_Update", "更新的版本已经下载完成，使用最新的版本，并且将当前版本置放到上次版本，删除上次版本");
            LogUtil.log("GPSDK_PLUGIN_Update", "新包版本：" + PrefUtil.getString("PLUGIN_INFO_NEW_VERSION", ""));
            //删除上次版本
            LogUtil.log("GPSDK_PLUGIN_Update", "删除上次文件");
            // The old last file is deleted before current moves into the last slot, so at most the
            // current and previous versions remain.
            FileUtil.delete(PrefUtil.getString("PLUGIN_INFO_LAST_PATH", ""));
            LogUtil.log("GPSDK_PLUGIN_Update", "保存当前到上次");
            // When the current info is invalid, the last slot is left as it was.
            if (PluginChecker.isCurInfoValid()) {
                saveLastPlugin(PrefUtil.getString("PLUGIN_INFO_CUR_VERSION", ""), PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""));
            } else {
                LogUtil.log("GPSDK_PLUGIN_Update", "当前信息不合法，代表不是更新，而是回滚造成的");
            }
            LogUtil.log("GPSDK_PLUGIN_Update", "保存最新的到当前");
            //保存最新的版本
            saveCurrentPlugin(PrefUtil.get("PLUGIN_INFO_NEW_VERSION"), PrefUtil.get("PLUGIN_INFO_NEW_PATH"));
            LogUtil.log("GPSDK_PLUGIN_Update", "清空最新");
            // Clearing the new slot stops the next launch from promoting the same download again.
            saveNewPlugin("","");
            path = PrefUtil.getString("PLUGIN_INFO_CUR_PATH", "");
        } else {
            LogUtil.log("GPSDK_PLUGIN_Update", "没有更新的APK, 检测当前版本是否合法，当前版本：" + PrefUtil.getString("PLUGIN_INFO_CUR_VERSION", "") + ", " + PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""));
            //没有更新的版本
            //此时，可能存在当前版本不成功，需要回滚到上次版本
            //检测当前版本是否合法，
            if (PluginChecker.isCurInfoValid() && PluginChecker.isPluginValid(PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""))) {
                // 合法，代表使用当前版本
                path = PrefUtil.getString("PLUGIN_INFO_CUR_PATH", "");
            } else {
                // The invalid current file is removed first so the restore below writes onto an
                // empty path.
                FileUtil.delete(PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""));
                LogUtil.log("GPSDK_PLUGIN_Update", "当前版本不合法，尝试从SD卡恢复版本");
                // Each fallback returns null on failure, which passes control to the next one. The
                // assets step always returns a string, even when loading fails.
                path = restoreFromSdCard();
                if (path == null) {
                    //SDCard 备份失败，切换到上个版本
                    LogUtil.log("GPSDK_PLUGIN_Update", "从SD卡备份恢复失败，回滚到上个版本");
                    path = rollbackToLastPlugin();
                    if (path == null) {
                        //上一版本还是不合法，使用assets里面的版本
                        LogUtil.log("GPSDK_PLUGIN_Update", "上一版本不合法，回滚到assets里面的版本");
                        path = loadPluginFromAssets();
                    }
                }
            }
        }
        return path;
    }

    /**
     * 从SD卡恢复
     */
    private String restoreFromSdCard() {
        String path = null;
        // The current slot is not changed here; the backup is copied onto the recorded current
        // path and that same path is checked again. Any exception leaves path null, so the caller
        // moves on to rollback.
        try {
            //将SDCard的内容备份到对应的目录
            FileUtil.copy(buildBackupDirPath(PrefUtil.getString("PLUGIN_INFO_CUR_VERSION", "")), PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""));
            //如果新路径是合法的，直接返回
            if (PluginChecker.isCurInfoValid() && PluginChecker.isPluginValid(PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""))) {
                path = PrefUtil.getString("PLUGIN_INFO_CUR_PATH", "");
            } else {
                //如果，不合法，清除当前的所有备份文件
                FileUtil.delete(PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""));
                // The backup is deleted as well, so a failed restore is not tried again.
                FileUtil.delete(buildBackupDirPath(PrefUtil.getString("PLUGIN_INFO_CUR_VERSION", "")));
            }
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * 将当前版本切换到上次版本
     */
    private String rollbackToLastPlugin() {
        String path = null;
        // Returns null without touching the current slot if the last info or its file is invalid.
        if (PluginChecker.isLastInfoValid() && PluginChecker.isPluginValid(PrefUtil.getString("PLUGIN_INFO_LAST_PATH", ""))) {
            saveCurrentPlugin(PrefUtil.getString("PLUGIN_INFO_LAST_VERSION", ""), PrefUtil.getString("PLUGIN_INFO_LAST_PATH", ""));
            // Clearing last after moving it to current leaves no second rollback target.
            saveLastPlugin("", "");
            path = PrefUtil.getString("PLUGIN_INFO_CUR_PATH", "");
        }
        return path;
    }

    /**
     * 从assets里面读取版本
     */
    private String loadPluginFromAssets() {
        // Copies the bundled asset into the plugin directory, then decodes it into the versioned
        // plugin path.
        AssetUtil.copyAsset(PathConfig.pluginDir + File.separator + PluginConstants.pluginAssetName, PluginConstants.pluginAssetName);
        //解出到插件目录
        FileDecoder.decode(new File(PathConfig.pluginDir + File.separator + PluginConstants.pluginAssetName), new File(buildPluginPath(readPackageVersion())));
        //保存信息
        saveCurrentPlugin(readPackageVersion(), buildPluginPath(readPackageVersion()));
        saveLastPlugin("", "");
        //如果还是不成功，提示加载失败
        if (!PluginChecker.isCurInfoValid() || !PluginChecker.isPluginValid(PrefUtil.getString("PLUGIN_INFO_CUR_PATH", ""))) {
            MessageUtil.show("加载失败，SDK无法正常启动");
        }
        return PrefUtil.getString("PLUGIN_INFO_CUR_PATH", "");
    }

    /**
     * 解压出配置文件，读取版本号
     */
    public static String readPackageVersion() {
        // Returned unchanged when the unzip fails or the JSON has no readable version.
        String version = "0.0.0.0";
        String zipPath = PathConfig.pluginDir + File.separator + PluginConstants.pluginAssetName + ".temp";
        String destinationFolderPath = PathConfig.tempDir;
        String configPath = destinationFolderPath + File.separator + PluginConstants.configFileName;
        AssetUtil.copyAsset(zipPath, PluginConstants.pluginAssetName);
        // Extracts only the config file from the temporary copy into the temp directory.
        boolean unzipped = ZipUtil.unzip(new File(zipPath),
                destinationFolderPath + File.separator,
                PluginConstants.configFileName, false).success;
        if (unzipped) {
            String configText = FileUtil.readFile(configPath, "utf-8").toString();
            try {
                JSONObject jsonObject = new JSONObject(configText);
                version = jsonObject.getString("version");
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // The temporary zip is deleted whether or not the version was read.
        FileUtil.delete(zipPath);
        return version;
    }

    /**
     * 保存当前信息
     */
    public static void saveCurrentPlugin(String pluginVersion, String pluginPath) {
        PrefUtil.putString("PLUGIN_INFO_CUR_VERSION", pluginVersion);
        PrefUtil.putString("PLUGIN_INFO_CUR_PATH", pluginPath);
    }

    /**
     * 保存新信息
     */
    public static void saveNewPlugin(String pluginVersion, String pluginPath) {
        PrefUtil.putString("PLUGIN_INFO_NEW_VERSION", pluginVersion);
        PrefUtil.putString("PLUGIN_INFO_NEW_PATH", pluginPath);
    }

    /**
     * 保存上次信息
     */
    public static void saveLastPlugin(String pluginVersion, String pluginPath) {
        PrefUtil.putString("PLUGIN_INFO_LAST_VERSION", pluginVersion);
        PrefUtil.putString("PLUGIN_INFO_LAST_PATH", pluginPath);
    }

    /**
     * 根据版本号计算插件本地解压地址
     */
    public static String buildPluginPath(String pluginVersion) {
        // String.replace works on literal text, not regex, so every dot is swapped. For example,
        // "1.2.3" becomes prefix_1_2_3 plus the suffix under pluginDir. A null version throws
        // here.
        String newPluginVersion = pluginVersion.replace(".", "_");
        return PathConfig.pluginDir + File.separator + PluginConstants.pluginFilePrefix + "_" + newPluginVersion + PluginConstants.pluginFileSuffix;
    }

    /**
     * Same naming as buildPluginPath, but under backupDir and without the file suffix.
     */
    public static String buildBackupDirPath(String pluginVersion) {
        String newPluginVersion = pluginVersion.replace(".", "_");
        return PathConfig.backupDir + File.separator + PluginConstants.pluginFilePrefix + "_" + newPluginVersion;
    }

    /**
     * Renames the file to path + "_temp", decodes it back to the original path, then deletes the
     * temp file. For example, "/p/a" is decoded from "/p/a_temp".
     */
    public static void replacePluginFile(String path) {
        //路径不为空时替换文件
        if (!ZipUtil.isEmpty(path)) {
            FileRenamer.rename(path, path + "_temp");
            FileDecoder.decode(new File(path + "_temp"), new File(path));
            FileUtil.delete(path + "_temp");
        }
    }
}
