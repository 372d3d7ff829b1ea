package shopserver;

/**
 * The shop server stand-in's paths for the order lists, unpaid orders, order details and logistics (jobs J30 to J33).
 */
class OrderListApi {

    void routes(ShopServer s) {
    }
}
