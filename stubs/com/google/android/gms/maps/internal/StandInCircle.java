// Stand-in for Google Maps' renderer (Play services), which can't run here: a circle of the stand-in
// map (the client's circle delegate, internal.maps.zzl), its options kept in memory, nothing drawn.
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

final class StandInCircle extends StandInBinder implements zzl {
    private final StandInGoogleMap map;
    private final String id;
    private LatLng center;
    private double radius;
    private float strokeWidth, zIndex;
    private int strokeColor, fillColor;
    private boolean visible, clickable;
    private List strokePattern;
    private IObjectWrapper tag;

    StandInCircle(StandInGoogleMap map, String id, CircleOptions o) {
        this.map = map;
        this.id = id;
        center = o.getCenter();
        radius = o.getRadius();
        strokeWidth = o.getStrokeWidth();
        zIndex = o.getZIndex();
        strokeColor = o.getStrokeColor();
        fillColor = o.getFillColor();
        visible = o.isVisible();
        clickable = o.isClickable();
        strokePattern = o.getStrokePattern();
    }

    @Override public double zzd() { return radius; }
    @Override public float zze() { return strokeWidth; }
    @Override public float zzf() { return zIndex; }
    @Override public int zzg() { return fillColor; }
    @Override public int zzh() { return strokeColor; }
    @Override public int zzi() { return id.hashCode(); }
    @Override public IObjectWrapper zzj() { return tag; }
    @Override public LatLng zzk() { return center; }
    @Override public String zzl() { return id; }
    @Override public List zzm() { return strokePattern; }
    @Override public void zzn() { map.removeCircle(this); }
    @Override public void zzo(LatLng c) { center = c; }
    @Override public void zzp(boolean on) { clickable = on; }
    @Override public void zzq(int color) { fillColor = color; }
    @Override public void zzr(double r) { radius = r; }
    @Override public void zzs(int color) { strokeColor = color; }
    @Override public void zzt(List pattern) { strokePattern = pattern; }
    @Override public void zzu(float w) { strokeWidth = w; }
    @Override public void zzv(IObjectWrapper t) { tag = t; }
    @Override public void zzw(boolean on) { visible = on; }
    @Override public void zzx(float z) { zIndex = z; }
    @Override public boolean zzy(zzl other) { return other == this; }
    @Override public boolean zzz() { return clickable; }
    @Override public boolean zzA() { return visible; }
}
