package app.tablayout.model;

import g.b.a.p_2;

public interface TabEntity {
    String getTabTitle();

    @p_2
    int getTabSelectedIcon();

    @p_2
    int getTabUnselectedIcon();
}
