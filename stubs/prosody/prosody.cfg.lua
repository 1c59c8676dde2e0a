-- Local XMPP server for the tests and tries: Prosody on 127.0.0.1:5222, plain SASL without TLS.
-- .ci/run copies this file into the data folder named below and starts Prosody as its own user.
data_path = "/tmp/im-prosody"
pidfile = "/tmp/im-prosody/prosody.pid"
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
admins = { }
modules_enabled = { "roster", "saslauth", "disco", "private", "vcard", "ping", "presence", "message", "iq", "posix" }
modules_disabled = { "s2s", "tls" }
authentication = "internal_plain"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
log = { info = "/tmp/im-prosody/prosody.log" }

VirtualHost "localhost"

Component "conference.localhost" "muc"
