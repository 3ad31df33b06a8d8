// Stand-in for Getui's command result (com.igexin.sdk.message, served by no registry). The app
// reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
