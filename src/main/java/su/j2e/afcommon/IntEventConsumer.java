/*
 * Callback taking an int event code plus optional extra values.
 */
package su.j2e.afcommon;

public interface IntEventConsumer {
    void accept(int event, Object... extData);
}
