package com.weldanex.magnum.model;

/**
 * A provider of the server list: its pid and its server address.
 */
public class Provider {
    private String pid;
    private String server;
    private String backupServer;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setServer(String server) {
        this.server = server;
    }

    /**
     * Returns the server string exactly as it was set. It is not resolved or parsed.
     */
    public String getIp() {
        return server;
    }

    public String getBackupIp() {
        return backupServer;
    }
}
