/*
 * File names for the plugin: the asset bundled in the APK, the config file inside the plugin, and
 * the prefix and suffix of plugin file names.
 */
package com.veltevio.sdkf.constant;

/**
 * 插件文件的名称。
 */
public class PluginConstants {
    /** assets里面打包的插件文件 */
    public static final String pluginAssetName = "sdk_plugin.apk";
    /** 插件里面保存"version"的配置文件 */
    public static final String configFileName = "plugin_config.json";
    public static final String pluginFilePrefix = "sdk_plugin";
    public static final String pluginFileSuffix = ".apk";
}
