/* Stand-in (engine): the zapp account manager (login and logout hooks). */
package us.zoom.proguard;

public abstract class s0 {
    public abstract void c();
    public abstract void d();
}
