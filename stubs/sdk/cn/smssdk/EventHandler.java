// Stand-in for Mob SMSSDK: event callback (never called: this stand-in sends no SMS).
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
