package shopserver;

/**
 * The shop server stand-in's paths for refunds (jobs J34 and J35).
 */
class RefundApi {

    void routes(ShopServer s) {
    }
}
