package shopserver;

/**
 * The shop server stand-in's paths for addresses, confirming an order and paying (jobs J26 to J29).
 */
class OrderApi {

    void routes(ShopServer s) {
    }
}
