// A stand-in for a TV found on the network (the casting device these machines lack).
package tv.standin;

public class TvDevice {
    public final String name;
    public final String address;

    public TvDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
