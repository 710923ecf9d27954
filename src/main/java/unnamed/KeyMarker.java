package unnamed;

public interface KeyMarker extends Producer {
}
