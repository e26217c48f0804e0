// Stand-in for the outside biometric (face verification) SDK's extra info on a failed check; no
// member of it is read by the project.
package biometric;

public class BiometricExtraInfo {
}
