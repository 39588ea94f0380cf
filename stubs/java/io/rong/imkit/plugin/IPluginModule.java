// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): a plugin of the input extension's board.
package io.rong.imkit.plugin;

/**
 * This interface is empty here. IMKit's plugin module declares its icon, title, click and
 * activity-result methods.
 */
public interface IPluginModule {
}
