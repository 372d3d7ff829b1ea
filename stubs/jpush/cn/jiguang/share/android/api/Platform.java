/*
 * Stand-in for the outside library cn.jiguang.share (JShare sharing), which no registry serves: a
 * platform a share goes to, known by its name.
 */
package cn.jiguang.share.android.api;

public class Platform {

    private final String name;

    protected Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
