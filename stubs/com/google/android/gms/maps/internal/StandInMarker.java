// Stand-in for Google Maps' renderer (Play services), which can't run here: a marker of the stand-in
// map (the client's marker delegate, internal.maps.zzah), its options kept in memory, nothing drawn.
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Keeps each marker option as a plain field, and the map's tap test reads only the position and
 * the visible flag. Dragging is never reported even when the draggable flag is set, unlike Google
 * Maps. Showing the info window only sets a flag, which follows visibility, and nothing is
 * displayed.
 */
final class StandInMarker extends StandInBinder implements zzah {
    private final StandInGoogleMap map;
    private final String id;
    private LatLng position;
    private String title, snippet;
    private IObjectWrapper icon, tag;
    private float anchorU, anchorV, infoAnchorU, infoAnchorV, rotation, alpha, zIndex;
    private boolean draggable, visible, flat, infoWindowShown;

    StandInMarker(StandInGoogleMap map, String id, MarkerOptions o) {
        this.map = map;
        this.id = id;
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icon = o.getIcon() == null ? null : o.getIcon().zza();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        infoAnchorU = o.getInfoWindowAnchorU();
        infoAnchorV = o.getInfoWindowAnchorV();
        rotation = o.getRotation();
        alpha = o.getAlpha();
        zIndex = o.getZIndex();
        draggable = o.isDraggable();
        visible = o.isVisible();
        flat = o.isFlat();
    }

    String id() { return id; }

    @Override public float zzd() { return alpha; }
    @Override public float zze() { return rotation; }
    @Override public float zzf() { return zIndex; }
    @Override public int zzg() { return id.hashCode(); }
    @Override public IObjectWrapper zzh() { return icon; }
    @Override public IObjectWrapper zzi() { return tag; }
    @Override public LatLng zzj() { return position; }
    @Override public String zzk() { return id; }
    @Override public String zzl() { return snippet; }
    @Override public String zzm() { return title; }
    @Override public void zzn() { infoWindowShown = false; }
    @Override public void zzo() { map.removeMarker(this); }
    @Override public void zzp(float a) { alpha = a; }
    @Override public void zzq(float u, float v) { anchorU = u; anchorV = v; }
    @Override public void zzr(boolean on) { draggable = on; }
    @Override public void zzs(boolean on) { flat = on; }
    @Override public void zzt(IObjectWrapper descriptor) { icon = descriptor; }
    @Override public void zzu(IObjectWrapper view) { }
    @Override public void zzv(float u, float v) { infoAnchorU = u; infoAnchorV = v; }
    @Override public void zzw(LatLng p) { position = p; }
    @Override public void zzx(float r) { rotation = r; }
    @Override public void zzy(String s) { snippet = s; }
    @Override public void zzz(IObjectWrapper t) { tag = t; }
    @Override public void zzA(String t) { title = t; }
    @Override public void zzB(boolean on) { visible = on; }
    @Override public void zzC(float z) { zIndex = z; }
    @Override public void zzD() { infoWindowShown = visible; }
    @Override public boolean zzE(zzah other) { return other == this; }
    @Override public boolean zzF() { return draggable; }
    @Override public boolean zzG() { return flat; }
    @Override public boolean zzH() { return infoWindowShown; }
    @Override public boolean zzI() { return visible; }
}
