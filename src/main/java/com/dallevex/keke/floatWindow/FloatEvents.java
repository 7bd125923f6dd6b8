/*
 * Plain event payload classes for the float window: ShowEvent carries the text, subtitle, icon
 * resource and timing to display, TimestampEvent carries one time value, and the other three carry
 * no data.
 */
package com.dallevex.keke.floatWindow;

public class FloatEvents {

  public static class ShowEvent {
    public int iconRes;
    public String text;
    public String subtitle;
    public long startTime;
    public long duration;

    /**
     * Argument order differs from field order: text and subtitle come before iconRes.
     */
    public ShowEvent(String text, String subtitle,int iconRes, long startTime, long duration) {
      this.text = text;
      this.subtitle = subtitle;
      this.iconRes = iconRes;
      this.startTime = startTime;
      this.duration = duration;
    }
  }

  public static class HideEvent {

  }

  public static class EmptyEvent {

  }

  public static class ResetEvent {

  }

  public static class TimestampEvent {
    public long timestamp;
    public TimestampEvent(long timestamp) {
      this.timestamp = timestamp;
    }
  }
}
