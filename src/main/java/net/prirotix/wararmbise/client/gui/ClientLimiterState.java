package net.prirotix.wararmbise.client.gui;

/**
 * Public mutable static that starts false until something assigns it.
 */
public class ClientLimiterState {
    // Клиент по умолчанию считает, что скрипт выключен.
    public static boolean systemEnabled = false;
}
