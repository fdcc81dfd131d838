package app.settings;

/**
 * Read-only view of NamedItems: a name and its list of ClientInfo items.
 */
public interface NamedItemsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.lang.String getName();

  com.google.protobuf.ByteString getNameBytes();

  java.util.List<ClientInfo> getItemsList();

  int getItemCount();

  ClientInfo getItem(int index);
}
