// Stand-in for the same camera P2P library under its other package name
// (object.p2pipcam.nativecaller.NativeCaller): reuses hsl.p2pipcam.nativecaller.NativeCaller.
package object.p2pipcam.nativecaller;

public class NativeCaller extends hsl.p2pipcam.nativecaller.NativeCaller {
}
