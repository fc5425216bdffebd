package com.obranor.teach.server;

/**
 * Part of the stand-in server: the wallet and payments.
 */
class WalletApi {

    static void register(final StandInServer server) {
    }
}
