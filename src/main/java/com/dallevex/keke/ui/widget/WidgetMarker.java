/*
 * An empty package-private class that declares no fields or methods.
 */
package com.dallevex.keke.ui.widget;

class WidgetMarker {

}
