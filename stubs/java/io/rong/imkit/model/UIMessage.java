// Stand-in for the RongCloud IMKit 2.x-4.x API (not served): a message as one row of a conversation list.
package io.rong.imkit.model;

/**
 * This class is empty here. IMKit's UIMessage wraps a Message together with its display state.
 */
public class UIMessage {
}
