package com.moxie.client.manager;

/**
 * Stand-in for the Moxie SDK's page context. The stand-in shows no page, so there is none to close.
 */
public class MoxieContext {

    public void finish() {
    }
}
