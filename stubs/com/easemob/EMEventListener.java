// Stand-in for the EaseMob chat SDK 2.x's EMEventListener: told of chat events.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
