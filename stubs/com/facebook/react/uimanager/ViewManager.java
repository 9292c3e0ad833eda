// Stand-in for React Native's ViewManager: only named by ReactPackage; no view manager is created here.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
