package ir.syvero.app;

// Module outside this part of the app: only named as a field type here.
public class contact_info {
}
