package com.mirebex.ia.credstore;

public class IACredentialStoreIdentity implements CredentialStoreIdentity{

	@Override
	public String getIdentityName() {
		return "InstallAnywhereCredentialStoreIdentity";
	}

	@Override
	public byte[] getPassword() {
		//has to be of length 16 bytes for AES with a Key Length of 128 Bit Encryption.
		return new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof IACredentialStoreIdentity) {
			IACredentialStoreIdentity acs = (IACredentialStoreIdentity) obj;
			if(getPassword().length != acs.getPassword().length) {
				return false;
			}
			for(int i = 0; i < (getPassword().length); i++) {
				if(getPassword()[i] != acs.getPassword()[i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
