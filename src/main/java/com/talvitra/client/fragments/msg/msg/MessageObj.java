/*
 * Empty event type; posting one on RxBus reloads notice lists.
 */
package com.talvitra.client.fragments.msg.msg;

public class MessageObj {
}
