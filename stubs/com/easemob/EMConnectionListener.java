// Stand-in for the EaseMob chat SDK 2.x's EMConnectionListener: told when the chat client connects
// (login) or loses its connection.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
