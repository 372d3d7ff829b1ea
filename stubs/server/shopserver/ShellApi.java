package shopserver;

/**
 * The shop server stand-in's paths for the main screen, the web screens, the page bridge and scanning (jobs J3 to J7).
 */
class ShellApi {

    void routes(ShopServer s) {
    }
}
