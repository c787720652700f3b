package io.realm;

/** Stand-in for the database library: the column types the models use. */
public enum RealmFieldType {
  INTEGER,
  BOOLEAN,
  STRING,
  DATE
}
